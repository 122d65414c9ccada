/*
 * Keeps a singleton stack of open Activity objects so groups of screens can be finished at once.
 * Screens are registered with addActivity and dropped with removeActivity; the finish-all,
 * all-but-MainActivity and exit methods walk the stack in insertion order and call finish() on
 * each entry.
 */
package com.zennelix.site.component;

import android.app.Activity;

import com.zennelix.site.mvp.ui.main.MainActivity;

import java.util.Stack;

public class ActivityController {
    /**
     * 存储所有打开的Activity
     */
    private Stack<Activity> allActivities;

    private static ActivityController activityCollector;

    /**
     * 获取单例（同步方法）
     */
    public static synchronized ActivityController getInstance() {
        if (activityCollector == null) {
            activityCollector = new ActivityController();
        }
        return activityCollector;

    }

    /**
     * 向容器中添加一个Activity
     */
    public void addActivity(Activity activity) {
        // The stack is created on first add, so every other method treats null as empty and does
        // nothing.
        if (allActivities == null) {
            allActivities = new Stack<>();
        }
        // Duplicates are kept; adding one activity twice needs two removeActivity calls to drop
        // it.
        allActivities.add(activity);
    }

    /**
     * 移除某个Activity
     */
    public void removeActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    /**
     * 全部销毁
     */
    public void removeAllActivity() {
        if (allActivities != null) {
            // finish() leaves entries in the stack; they go only through removeActivity.
            for (Activity task : allActivities) {
                task.finish();
            }
        }
    }

    /**
     * 销毁除MainActivity以外的所有Activity
     */
    public void removeTopActivity() {
        if (allActivities != null) {
            for (Activity task : allActivities) {
                if(!(task instanceof MainActivity)){
                    task.finish();
                }
            }
        }
    }
    public void exitApp() {
        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity act: allActivities) {
                    act.finish();
                }
            }
        }
        //正常情况下退出应用
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
