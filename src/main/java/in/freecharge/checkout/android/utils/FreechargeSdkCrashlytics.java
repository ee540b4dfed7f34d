/*
 * Records an SDK_CRASH analytics event with device memory figures, then passes the exception on to
 * the handler that was the default when this object was built.
 */
package in.freecharge.checkout.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import in.freecharge.checkout.android.utils.SdkAnalytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class FreechargeSdkCrashlytics implements Thread.UncaughtExceptionHandler {


    private Context context;

    private Thread.UncaughtExceptionHandler defaultUEH;

    public FreechargeSdkCrashlytics(Context context) {
        this.context = context;
        // The previous default is captured here, so installing this object as the default
        // afterwards chains to the earlier handler instead of to itself.
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        Map<String, Object> memoryMap = new HashMap<>();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
             // Dividing by 0x100000 (1,048,576) turns bytes into whole megabytes. For example,
             // 3,221,225,472 bytes gives "3072 MB". The total is read only from Jelly Bean on.
             memoryMap.put("DEVICE_TOTAL_RAM",(mi.totalMem/0x100000L)+" MB");
        }
        memoryMap.put("DEVICE_AVAILABLE_RAM",(mi.availMem / 0x100000L)+" MB");
        memoryMap.put("DEVICE_THRESHOLD",(mi.threshold/0x100000L)+" MB");

        Map<String, Object> map_params = new HashMap<>();
        map_params.put("EVENT","SDK_CRASH");
        map_params.put("SDK_ERROR_LOCAL_MSG",e.getLocalizedMessage());
        map_params.put("SDK_ERROR_STACK_TRACE",e.getStackTrace());
        map_params.put("DEVICE_MEMORY_DETAILS",memoryMap);
        Analytics.getInstance().trackEvent(map_params);

        // Passing the exception on keeps the process's usual crash behaviour after the event is
        // tracked.
        this.defaultUEH.uncaughtException(thread, e);
    }
}
