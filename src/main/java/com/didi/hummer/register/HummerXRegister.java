/*
 * Installs a set of native modules into a Hummer JavaScript context, then defines matching
 * JavaScript wrapper classes for them. registerModules hands fourteen invoker objects to the
 * context and then evaluates the script in jsSource. That script declares one class per invoker,
 * with the same names in the same order. Each wrapper extends Base and routes every setter and
 * method call through invoke, passing its class name, an object id and a native method name, so
 * script code reaches native code only through that call. The script relies on Base, invoke,
 * transArgs, transSingleArg and __GLOBAL__ already existing in the context where it runs.
 */
package com.didi.hummer.register;

import com.didi.hummer.context.HummerContext;
import com.didi.hummerx.comp.ApolloInvoker;
import com.didi.hummerx.comp.BannerInvoker;
import com.didi.hummerx.comp.BottomSheetDialogInvoker;
import com.didi.hummerx.comp.CacheInvoker;
import com.didi.hummerx.comp.CleanerInvoker;
import com.didi.hummerx.comp.HttpClientInvoker;
import com.didi.hummerx.comp.ImagePickerInvoker;
import com.didi.hummerx.comp.KopHttpClientInvoker;
import com.didi.hummerx.comp.LoggerInvoker;
import com.didi.hummerx.comp.OmegaInvoker;
import com.didi.hummerx.comp.PhoneInvoker;
import com.didi.hummerx.comp.PhotoViewerInvoker;
import com.didi.hummerx.comp.UniPayInvoker;
import com.didi.hummerx.comp.WheelViewInvoker;

/**
 * Has no fields or instance methods, so callers use the static registerModules and the jsSource
 * constant directly.
 */
public class HummerXRegister {

    /**
     * The context's JavaScript runtime must already define Base and __GLOBAL__ when the script is
     * evaluated, because each class's extends clause and each global assignment run at that
     * moment. invoke, transArgs and transSingleArg are looked up only later, when a wrapper method
     * is called. All invokers are registered before the script runs. Calling this twice on one
     * context calls registerInvoker again for every invoker and re-evaluates the script, whose var
     * declarations simply reassign the same globals.
     */
    public static void registerModules(HummerContext registry) {
        // register native modules
        registry.registerInvoker(new ImagePickerInvoker());
        // Pairs with the JS class Phone, whose single instance method call forwards its converted
        // arguments to native 'call' with this.objID and returns nothing to the script.
        registry.registerInvoker(new PhoneInvoker());
        // Pairs with the JS class Cache, whose two methods are static and so send 0 instead of an
        // object id. getDiskCacheSize returns whatever invoke returns, while cleanDiskCache
        // returns undefined.
        registry.registerInvoker(new CacheInvoker());
        // Pairs with the JS class UniPay, whose four instance methods (openUniPay, openUniPrepay,
        // closePay, closePrePay) each forward to a native method of the same name on this.objID.
        // None of them return a value to the script.
        registry.registerInvoker(new UniPayInvoker());
        // Pairs with the JS class KopHttpClient, whose static post, download and upload send
        // object id 0 and discard invoke's result. Any outcome has to reach the script through
        // whatever the converted arguments carry.
        registry.registerInvoker(new KopHttpClientInvoker());
        // Pairs with the JS class WheelView, which has two cached properties. Setting
        // selectedPosition = 3 stores 3 in _selectedPosition, converts it with transSingleArg and
        // calls invoke('WheelView', objID, 'setSelectedPosition', converted). Reading
        // selectedPosition returns the cached 3 without asking native code. data works the same
        // way through 'setData', and setOnItemSelectedListener forwards its converted arguments
        // unchanged.
        registry.registerInvoker(new WheelViewInvoker());
        // Pairs with the JS class Logger, whose only method, the static log, sends object id 0 to
        // native 'log' and returns undefined.
        registry.registerInvoker(new LoggerInvoker());
        // Pairs with the JS class PhotoViewer, which has a cached src property sent as 'setSrc',
        // plus show and hide. Its script-side name setClickListener is sent to native code as
        // 'setClickEvent', so renaming either side alone would break the mapping.
        registry.registerInvoker(new PhotoViewerInvoker());

        // Pairs with the JS class Banner, which has a cached data property sent as 'setData' and
        // six instance methods. These are setCurrentItem, onPageChange, onPageScroll,
        // onPageScrollStateChange, onItemClick and onItemView, each forwarded under its own name
        // on this.objID.
        registry.registerInvoker(new BannerInvoker());
        // Pairs with the JS class BottomSheetDialog. Its contentView setter caches the raw value
        // in _contentView and sends the transSingleArg-converted form as 'setContentView'.
        // setContentHeight, show and dismiss forward their converted arguments directly.
        registry.registerInvoker(new BottomSheetDialogInvoker());
        // Pairs with the JS class Omega, whose static trackEvent and trackError both use object id
        // 0 and ignore invoke's result.
        registry.registerInvoker(new OmegaInvoker());
        // Pairs with the JS class Apollo, whose static isApolloAllowed and readApolloParam both
        // return invoke's result to the caller, one of only three wrapper methods in the script
        // that do so.
        registry.registerInvoker(new ApolloInvoker());
        // Pairs with the JS class Cleaner, which exposes a single static cleanAllAppData sent with
        // object id 0 and returning undefined.
        registry.registerInvoker(new CleanerInvoker());
        // Pairs with the JS class HttpClient, whose static get, post, download and upload use
        // object id 0. Its post, download and upload share names with KopHttpClient, but the
        // class-name string passed first to invoke keeps the two apart.
        registry.registerInvoker(new HttpClientInvoker());

        // register JS modules
        registry.evaluateJavaScript(jsSource, "hummerx.js");
    }

    /**
     * Every wrapper in this script follows one pattern. Its constructor passes the wrapper's own
     * class name plus the caller's arguments to Base. Instance methods send this.objID, which the
     * subclasses never assign themselves, while static methods send 0 in its place. Arguments pass
     * through transArgs, or transSingleArg in a setter, before invoke. Setters keep the
     * unconverted value in an underscore field that the getter returns. The local variable stash
     * is assigned in each method but never read afterwards. Each class is also stored on
     * __GLOBAL__ under its own name.
     */
    public static final String jsSource =
            "var ImagePicker = class ImagePicker extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('ImagePicker', ...args);\n" +
                    "    }\n" +
                    "    set maxSize(arg) {\n" +
                    "        this._maxSize = arg;\n" +
                    "        arg = transSingleArg(arg);\n" +
                    "        invoke('ImagePicker', this.objID, 'setMaxSize', arg);\n" +
                    "    }\n" +
                    "    get maxSize() {\n" +
                    "        return this._maxSize;\n" +
                    "    }\n" +
                    "    pickImage(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('ImagePicker', this.objID, 'pickImage', ...args);\n" +
                    "    }\n" +
                    "    takePhoto(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('ImagePicker', this.objID, 'takePhoto', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.ImagePicker = ImagePicker;\n" +
                    "var Phone = class Phone extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('Phone', ...args);\n" +
                    "    }\n" +
                    "    call(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Phone', this.objID, 'call', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.Phone = Phone;\n" +
                    "var Cache = class Cache extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('Cache', ...args);\n" +
                    "    }\n" +
                    "    static getDiskCacheSize(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        return invoke('Cache', 0, 'getDiskCacheSize', ...args);\n" +
                    "    }\n" +
                    "    static cleanDiskCache(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Cache', 0, 'cleanDiskCache', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.Cache = Cache;\n" +
                    "var UniPay = class UniPay extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('UniPay', ...args);\n" +
                    "    }\n" +
                    "    openUniPay(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('UniPay', this.objID, 'openUniPay', ...args);\n" +
                    "    }\n" +
                    "    openUniPrepay(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('UniPay', this.objID, 'openUniPrepay', ...args);\n" +
                    "    }\n" +
                    "    closePay(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('UniPay', this.objID, 'closePay', ...args);\n" +
                    "    }\n" +
                    "    closePrePay(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('UniPay', this.objID, 'closePrePay', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.UniPay = UniPay;\n" +
                    "var KopHttpClient = class KopHttpClient extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('KopHttpClient', ...args);\n" +
                    "    }\n" +
                    "    static post(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('KopHttpClient', 0, 'post', ...args);\n" +
                    "    }\n" +
                    "    static download(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('KopHttpClient', 0, 'download', ...args);\n" +
                    "    }\n" +
                    "    static upload(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('KopHttpClient', 0, 'upload', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.KopHttpClient = KopHttpClient;\n" +
                    "var WheelView = class WheelView extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('WheelView', ...args);\n" +
                    "    }\n" +
                    "    set data(arg) {\n" +
                    "        this._data = arg;\n" +
                    "        arg = transSingleArg(arg);\n" +
                    "        invoke('WheelView', this.objID, 'setData', arg);\n" +
                    "    }\n" +
                    "    get data() {\n" +
                    "        return this._data;\n" +
                    "    }\n" +
                    "    set selectedPosition(arg) {\n" +
                    "        this._selectedPosition = arg;\n" +
                    "        arg = transSingleArg(arg);\n" +
                    "        invoke('WheelView', this.objID, 'setSelectedPosition', arg);\n" +
                    "    }\n" +
                    "    get selectedPosition() {\n" +
                    "        return this._selectedPosition;\n" +
                    "    }\n" +
                    "    setOnItemSelectedListener(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('WheelView', this.objID, 'setOnItemSelectedListener', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.WheelView = WheelView;\n" +
                    "var Logger = class Logger extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('Logger', ...args);\n" +
                    "    }\n" +
                    "    static log(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Logger', 0, 'log', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.Logger = Logger;\n" +
                    "var PhotoViewer = class PhotoViewer extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('PhotoViewer', ...args);\n" +
                    "    }\n" +
                    "    set src(arg) {\n" +
                    "        this._src = arg;\n" +
                    "        arg = transSingleArg(arg);\n" +
                    "        invoke('PhotoViewer', this.objID, 'setSrc', arg);\n" +
                    "    }\n" +
                    "    get src() {\n" +
                    "        return this._src;\n" +
                    "    }\n" +
                    "    show(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('PhotoViewer', this.objID, 'show', ...args);\n" +
                    "    }\n" +
                    "    hide(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('PhotoViewer', this.objID, 'hide', ...args);\n" +
                    "    }\n" +
                    "    setClickListener(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('PhotoViewer', this.objID, 'setClickEvent', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.PhotoViewer = PhotoViewer;\n" +
                    "var Banner = class Banner extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('Banner', ...args);\n" +
                    "    }\n" +
                    "    set data(arg) {\n" +
                    "        this._data = arg;\n" +
                    "        arg = transSingleArg(arg);\n" +
                    "        invoke('Banner', this.objID, 'setData', arg);\n" +
                    "    }\n" +
                    "    get data() {\n" +
                    "        return this._data;\n" +
                    "    }\n" +
                    "    setCurrentItem(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Banner', this.objID, 'setCurrentItem', ...args);\n" +
                    "    }\n" +
                    "    onPageChange(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Banner', this.objID, 'onPageChange', ...args);\n" +
                    "    }\n" +
                    "    onPageScroll(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Banner', this.objID, 'onPageScroll', ...args);\n" +
                    "    }\n" +
                    "    onPageScrollStateChange(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Banner', this.objID, 'onPageScrollStateChange', ...args);\n" +
                    "    }\n" +
                    "    onItemClick(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Banner', this.objID, 'onItemClick', ...args);\n" +
                    "    }\n" +
                    "    onItemView(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Banner', this.objID, 'onItemView', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.Banner = Banner;\n" +
                    "var BottomSheetDialog = class BottomSheetDialog extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('BottomSheetDialog', ...args);\n" +
                    "    }\n" +
                    "    set contentView(arg) {\n" +
                    "        this._contentView = arg;\n" +
                    "        arg = transSingleArg(arg);\n" +
                    "        invoke('BottomSheetDialog', this.objID, 'setContentView', arg);\n" +
                    "    }\n" +
                    "    get contentView() {\n" +
                    "        return this._contentView;\n" +
                    "    }\n" +
                    "    setContentHeight(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('BottomSheetDialog', this.objID, 'setContentHeight', ...args);\n" +
                    "    }\n" +
                    "    show(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('BottomSheetDialog', this.objID, 'show', ...args);\n" +
                    "    }\n" +
                    "    dismiss(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('BottomSheetDialog', this.objID, 'dismiss', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.BottomSheetDialog = BottomSheetDialog;\n" +
                    "var Omega = class Omega extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('Omega', ...args);\n" +
                    "    }\n" +
                    "    static trackEvent(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Omega', 0, 'trackEvent', ...args);\n" +
                    "    }\n" +
                    "    static trackError(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Omega', 0, 'trackError', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.Omega = Omega;\n" +
                    "var Apollo = class Apollo extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('Apollo', ...args);\n" +
                    "    }\n" +
                    "    static isApolloAllowed(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        return invoke('Apollo', 0, 'isApolloAllowed', ...args);\n" +
                    "    }\n" +
                    "    static readApolloParam(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        return invoke('Apollo', 0, 'readApolloParam', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.Apollo = Apollo;\n" +
                    "var Cleaner = class Cleaner extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('Cleaner', ...args);\n" +
                    "    }\n" +
                    "    static cleanAllAppData(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('Cleaner', 0, 'cleanAllAppData', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.Cleaner = Cleaner;\n" +
                    "var HttpClient = class HttpClient extends Base {\n" +
                    "    constructor(...args) {\n" +
                    "        super('HttpClient', ...args);\n" +
                    "    }\n" +
                    "    static get(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('HttpClient', 0, 'get', ...args);\n" +
                    "    }\n" +
                    "    static post(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('HttpClient', 0, 'post', ...args);\n" +
                    "    }\n" +
                    "    static download(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('HttpClient', 0, 'download', ...args);\n" +
                    "    }\n" +
                    "    static upload(...args) {\n" +
                    "        let stash = args;\n" +
                    "        args = transArgs(...args);\n" +
                    "        invoke('HttpClient', 0, 'upload', ...args);\n" +
                    "    }\n" +
                    "}\n" +
                    "__GLOBAL__.HttpClient = HttpClient;\n";
}
