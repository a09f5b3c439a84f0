/*
 * Sets up app-wide services once per process start, but only in the process whose name matches the
 * package name. It also exposes the instance, the dependency-injection component and one lazily
 * built Volley queue to the rest of the app. onCreate stores the static instance first, then finds
 * the current process name in the running-process list. In the main process it configures
 * language, crash handling, push, two image libraries, fonts, maps, sharing, HTTP logging and
 * caches, and finally logs in with saved credentials. getInstance is null before onCreate, and
 * getApplicationComponent stays null outside the main process.
 */
package com.evritor.community.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ascendas.asb.R;
import com.baidu.mapapi.SDKInitializer;
import com.evritor.community.crash.CustomActivityOnCrash;
import com.evritor.community.di.components.ApplicationComponent;
import com.evritor.community.di.components.DaggerApplicationComponent;
import com.evritor.community.di.modules.ApplicationModule;
import com.evritor.community.download.BaseElement;
import com.evritor.community.models.FunctionCacheUtil;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.push.PushNotification;
import com.evritor.community.push.SoundUtils;
import com.evritor.community.share.ShareAdapter;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.DeviceIDUtil;
import com.evritor.community.utils.LanguageUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.fresco.ImagePipelineConfigFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {

    /**
     * Disk cache limit passed to the image loader: 100 × 1024 × 1024 = 104,857,600 bytes. It is
     * public and not final, so other code could change it before initImageLoader reads it.
     */
    public static int CACHE_SIZE_100_MEGABYTES = 100 * 1024 * 1024;

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static MyApplication sInstance;
    private static final String TAG = "MyApplication";

    /**
     * Created lazily by getRequestQueue; volatile so the double-checked lock there publishes a
     * fully built queue to other threads.
     */
    private volatile RequestQueue mRequestQueue;
    /**
     * Built only by initializeInjector in the main process; null in other processes and before
     * that call.
     */
    private ApplicationComponent applicationComponent;


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the process check so getInstance works in every process, including those
        // that skip initialization.
        sInstance = this;

        LogUtils.e("MM", "app onCreate!");
        String packageName = getPackageName();
        int myPid = android.os.Process.myPid();
        // Application.onCreate runs once in each process of the app; the name found here decides
        // whether this is the main one.
        String processName = getProcessName(this, myPid);
        // When the name cannot be resolved (no running-process list or no entry for this pid),
        // nothing below is initialized.
        if (null != processName) {
            LogUtils.e("MM", "app onCreate:" + processName);

            // The main process is named exactly after the package; a process named with an added
            // suffix, e.g. ":push", compares unequal and skips setup.
            boolean defaultProcess = processName.equals(packageName);
            if (defaultProcess) {
                initAppForMainProcess();
            }
        }

    }

    private void initAppForMainProcess() {

        LanguageUtils.initLanguage(MyApplication.this);
        // The device ID is read and cached only below API 23 (Android M); on newer versions this
        // method stores none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String deviceId = DeviceIDUtil.getDeviceID(this);
            CacheUtils.setDeviceID(deviceId);
            LogUtils.e("ID", "ID=" + deviceId);
        }
        // Installed before the remaining SDK setup, so an uncaught exception thrown by those later
        // steps already goes through this crash handler.
        CustomActivityOnCrash.install(this);

        SoundUtils.getInstance().init(MyApplication.this);
        PushNotification.init(MyApplication.this);
        initImageLoader();
        initTypefaceCollection();
        SDKInitializer.initialize(MyApplication.this);

        // After this call getApplicationComponent returns the built component; anything asking
        // earlier gets null.
        initializeInjector();

        initFresco();

        ShareAdapter.initConfig();

        OkHttpUtils.getInstance().debug("community");

        //存缓存版本号
        String versionName = Utils.getVersionName(this);
        CacheUtils.setAppVersion(versionName);


        // These init calls come before the automatic login below, which relies on LoginModel
        // having been initialized with this context.
        FunctionCacheUtil.init(this);
        LoginCacheUtil.init(this);
        LoginModel.getInstance().init(this);
        GenerateCodeUtil.init(this);

        // Auto-login runs only when the array is non-null and both index 0 and index 1 are
        // non-null and non-empty; otherwise the branch is empty and no login is started.
        String[] account = Utils.getAccountInfo(this);
        if (null == account || null == account[0] ||
                account[0].equals("") || null == account[1] ||
                account[1].equals("")) {
            ;
        } else {
            LoginModel.getInstance().login(account[0], account[1]);
        }

    }

    private void initFresco() {
        // Fresco gets an OkHttp-backed pipeline config from ImagePipelineConfigFactory instead of
        // its default setup.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfigFactory.getOkHttpImagePipelineConfig(this);
        Fresco.initialize(this, imagePipelineConfig);
    }


    /**
     * Scans the running app processes for the given pid and returns that process's name. It
     * returns null when the system gives no list or no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = ((ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Deprecated
    private void initialzeUmengConfi() {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setTencentWB("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Builds the Dagger component around an ApplicationModule holding this Application.
     */
    private void initializeInjector() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(MyApplication.this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    private void initImageLoader() {

        // Images are cached under this relative path inside app-owned storage chosen by
        // StorageUtils.
        File dir = StorageUtils.getOwnCacheDirectory(this, "EvriTor/Community/Cache/ImageLoder");
        // Configures one loader thread at priority NORM_PRIORITY - 2 (5 - 2 = 3) and LIFO order,
        // so the most recently requested image loads first. Memory uses a weak-reference cache
        // capped at 2 × 1024 × 1024 = 2,097,152 bytes, holding images decoded to at most 480×800,
        // one size per image. Disk files get MD5-hashed names, and debug logging is on.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(1)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCache(new UnlimitedDiskCache(dir))
                .diskCacheSize(CACHE_SIZE_100_MEGABYTES)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)
                .writeDebugLogs()
                .build();


        // Must run before any ImageLoader display call; here that happens only in the main
        // process.
        ImageLoader.getInstance().init(config);


    }

    private void initTypefaceCollection() {
        // Sets the default font from an asset path for views going through Calligraphy; the
        // fontPath attribute lets a single view name another font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/LantingXihei.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized MyApplication getInstance() {
        return sInstance;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the queue exists, and the inner
     * check stops two threads from both creating a queue. The application context keeps the queue
     * from holding on to an Activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            synchronized (MyApplication.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(getApplicationContext());
                }
            }
        }

        return mRequestQueue;
    }

    /**
     * Creates the queue on first use if needed, so callers can add requests at any time after
     * onCreate.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * If nothing was ever queued, the queue does not exist yet and there is nothing to cancel.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Cancels by the element's action value, so it only reaches requests whose tag equals that
     * value.
     */
    public void cancelPendingRequests(BaseElement tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag.getAction());
        }
    }


    private void test() {

        String a = "asd";
        String b = "\"耳朵郭德纲\"访谈然后我'而已'入耳/太阳花\r\n而业务而言\\当然:有";

        Log.e("TEST", "a: " + a);
        Log.e("TEST", "b: " + b);
        String c = b.replaceAll("\"", "\\\"");
        Log.e("TEST", "c: " + c);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("name", a);

            jsonObject.put("desc", b);
            String s = jsonObject.toString();
            Log.e("TEST", s);
            JSONObject t = new JSONObject(s);

            Log.e("TEST", "name: " + t.optString("name"));

            Log.e("TEST", "desc: " + t.optString("desc"));

            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"key\":");
            sb.append("\"" + c + "\"");
            sb.append("}");
            Log.e("TEST", "sb: " + sb.toString());

            JSONObject tt = new JSONObject(sb.toString());
            Log.e("TEST", "key: " + tt.optString("key"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
