/*
 * Robolectric tests of the system usage screen, which shows battery, RAM and uptime figures. open
 * sends a sticky battery broadcast first and then builds the activity, so the battery state exists
 * before the screen reads it. reload asks the activity to read again after a new broadcast or a
 * clock change. Memory figures are checked against the host's /proc/meminfo, and
 * SystemInfoFragment's size formatters are tested on their own.
 */
package com.obnotix.calleridlocation2.appData.systemusedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sysinfo.SystemInfoFragment;

import com.location.callerid.callername.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SystemUseActivityCaller2Test {

    private static void sendBattery(int plugged, int health) {
        // Level 45 of scale 50 is expected as 90.0 percent (45 * 100 / 50). Voltage 4123 is shown
        // as is, and temperature 312 is in tenths of a degree, shown as 31.2 *C.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        // The broadcast is sticky, so a receiver registered later still gets this intent at once.
        // A later send replaces it for the next reload.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    private static SystemUseActivityCaller2 open(int plugged, int health) {
        sendBattery(plugged, health);
        SystemUseActivityCaller2 activity = Robolectric.setupActivity(SystemUseActivityCaller2.class);
        // Drains the main looper so that work queued during setup has run before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(SystemUseActivityCaller2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void reload(SystemUseActivityCaller2 activity) {
        activity.reloadSystemInfo();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsBatteryAndMemoryFigures() throws Exception {
        SystemUseActivityCaller2 activity = open(BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD);

        assertEquals("System Usage", text(activity, R.id.tvtitle));
        assertEquals("90.0", text(activity, R.id.batt_level_value));
        assertEquals("USB Charging", text(activity, R.id.batt_status_val));
        assertEquals("Li-ion", text(activity, R.id.batt_tech_val));
        assertEquals("Good", text(activity, R.id.batt_health_val));
        assertEquals("4123", text(activity, R.id.batt_voltage_val));
        assertEquals("31.2 *C", text(activity, R.id.batt_temp_val));

        // The expected RAM figures come from the host's /proc/meminfo, so this test needs a host
        // that has that file.
        String meminfo = new String(Files.readAllBytes(Paths.get("/proc/meminfo")));
        Matcher total = Pattern.compile("MemTotal:\\s*(\\d+)").matcher(meminfo);
        assertTrue(total.find());
        // MemTotal is in kB: times 1024 gives bytes, and dividing by 2^30 gives GB. For example,
        // 8388608 kB is exactly 8, formatted with at most two decimals as 8 GB.
        double gigabytes = Long.parseLong(total.group(1)) * 1024 / 1.073741824E9d;
        assertEquals(new DecimalFormat("#.##").format(gigabytes) + " GB", text(activity, R.id.ram_size));
        Matcher free = Pattern.compile("MemFree:\\s*(\\d+)").matcher(meminfo);
        assertTrue(free.find());
        String[] shownFree = text(activity, R.id.ram_free).split(" ");
        // The shown free memory is a value and a unit. GB is turned into MB so it can be compared
        // with MemFree, which is also converted to MB.
        double shownMegabytes = Double.parseDouble(shownFree[0]) * (shownFree[1].equals("GB") ? 1024 : 1);
        // A slack of 512 MB allows for free memory changing between the screen's read and this
        // one.
        assertEquals(Long.parseLong(free.group(1)) / 1024.0, shownMegabytes, 512);
        // The main frame must hold exactly one child view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.mainFrame)).getChildCount());
    }

    @Test
    public void backIconAndBackKeyClose() {
        SystemUseActivityCaller2 byIcon = open(BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD);
        byIcon.findViewById(R.id.ivback).performClick();
        assertTrue(byIcon.isFinishing());

        SystemUseActivityCaller2 byKey = open(BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD);
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());
    }

    @Test
    public void chargingAndHealthTexts() {
        SystemUseActivityCaller2 activity = open(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        assertEquals("AC Charging", text(activity, R.id.batt_status_val));
        assertEquals("Over Heat", text(activity, R.id.batt_health_val));

        // Each pair is a plugged value and a health value. Both 0 and -1 give NOT Charging, and
        // cold health shows as Unknown, as the expected table says.
        int[][] cases = {
                {BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_HEALTH_DEAD},
                {0, BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE},
                {-1, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE},
                {0, BatteryManager.BATTERY_HEALTH_COLD},
        };
        String[][] expected = {
                {"WIRELESS Charging", "Dead"},
                {"NOT Charging", "Over Voltage"},
                {"NOT Charging", "Unspecified Failure"},
                {"NOT Charging", "Unknown"},
        };
        for (int i = 0; i < cases.length; i++) {
            sendBattery(cases[i][0], cases[i][1]);
            // reload picks up the replaced sticky intent without reopening the activity.
            reload(activity);
            assertEquals(expected[i][0], text(activity, R.id.batt_status_val));
            assertEquals(expected[i][1], text(activity, R.id.batt_health_val));
        }
    }

    @Test
    public void uptimeText() {
        SystemUseActivityCaller2 activity = open(BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_GOOD);
        // The Robolectric clock starts near zero, and under one second of uptime gives empty text.
        assertTrue(SystemClock.elapsedRealtime() < 1000);
        assertEquals("", text(activity, R.id.system_up_time));

        // Advances the clock to exactly 86400000 ms, one day, which is shown as 24 hours with a
        // trailing space rather than in days.
        ShadowSystemClock.advanceBy(Duration.ofMillis(86400000 - SystemClock.elapsedRealtime()));
        reload(activity);
        assertEquals("24 hours ", text(activity, R.id.system_up_time));

        // 90061001 ms is 86400000 + 3600000 + 60000 + 1000 + 1, which is one day, hour, minute and
        // second. The extra millisecond is not shown.
        ShadowSystemClock.advanceBy(Duration.ofMillis(90061001 - SystemClock.elapsedRealtime()));
        reload(activity);
        assertEquals("1 days 1 hours 1 min. 1 sec.", text(activity, R.id.system_up_time));
    }

    @Test
    public void sizeFormattingCutOffs() {
        SystemInfoFragment fragment = new SystemInfoFragment();
        // As asserted, 1048576 stays in KB and 1073741824 stays in MB, so each larger unit starts
        // only above its cut-off. MB and GB values here are whole numbers, and TB keeps one
        // decimal.
        assertEquals("1048576 KB", fragment.formatSize(1048576));
        assertEquals("1 MB", fragment.formatSize(1048577));
        assertEquals("1024 MB", fragment.formatSize(1073741824));
        assertEquals("3 GB", fragment.formatSize(3221225472d));
        assertEquals("1.5 TB", fragment.formatSize(1.5 * 1.099511627776E12d));
        // formatStorageSize shows 2^40 bytes as 1024 GB.
        assertEquals("1024 GB", fragment.formatStorageSize(1.099511627776E12d));
    }
}
