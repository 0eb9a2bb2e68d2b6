/*
 * Checks that a KVStorage from PreferenceKVStorageFactory holds writes until commit and shares
 * committed data with other stores of the same name. Data goes to SharedPreferences unless a JSON
 * switch, read from Apollo's preferences, routes it to MMKV. The test reads back through a second
 * instance and through MMKV directly to see where the data landed.
 */
package com.didi.sdk.foundation.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Key-value stores: writes show after commit, on SharedPreferences or, with the toggle on, on MMKV. */
@RunWith(RobolectricTestRunner.class)
public class KVStorageTest {
    /**
     * An array, so the commit lambda can record the result it is given.
     */
    private final boolean[] done = new boolean[1];

    @Test
    public void writesTakeEffectOnCommit() {
        PreferenceKVStorageFactory.init(RuntimeEnvironment.getApplication());
        KVStorage storage = new PreferenceKVStorageFactory().create("orders");
        // The puts chain, and they are only pending until commit.
        storage.putString("last", "A1").putInt("count", 2);
        // A pending write is not visible to contains.
        assertFalse(storage.contains("last"));
        // The callback has already run with true by the next line, so the commit is applied by
        // then.
        storage.commit(result -> done[0] = result);
        assertTrue(done[0]);
        assertEquals("A1", storage.getString("last", null));
        // A second store named "orders" reads the committed count of 2.
        KVStorage again = new PreferenceKVStorageFactory().create("orders");
        assertEquals(2, again.getInt("count", 0));
        again.remove("last");
        // A null callback is accepted, and the removal shows through the first instance as well.
        again.commit(null);
        assertFalse(storage.contains("last"));
        // With the switch off, nothing reaches MMKV.
        assertFalse(MMKV.mmkvWithID("orders").contains("count"));

        // Turns the MMKV switch on with the JSON value {"allow":true}; the "flags" store is
        // created after this.
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("kfdriver_storage_switch_to_mmkv", "{\"allow\":true}").commit();
        KVStorage flags = new PreferenceKVStorageFactory().create("flags");
        flags.putBoolean("seen", true);
        flags.commit(null);
        // The committed boolean is readable straight from MMKV under the store's name.
        assertTrue(MMKV.mmkvWithID("flags").getBoolean("seen", false));
    }
}
