package com.lorretro.libdynamic.casper.init

import android.util.SparseArray
import com.lorretro.libdynamic.utils.OnBackgroundObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CasperActivityObserver: OnBackgroundObserver {
    override fun onActivityChanged(stack: SparseArray<String>, background: Boolean) {
        // Acts only when background is false: coming to the foreground downloads the preview cards again.
        if(!background){
            GlobalScope.launch(Dispatchers.IO,
                    block = casperCardsPreviewDownload)
        }
    }
}
