/*
 * Fills a system information screen with battery, uptime, RAM and storage figures. onCreateView
 * inflates the layout, binds the views, and reads the battery intent and the uptime once. onResume
 * re-reads /proc/meminfo and the data and external file systems on every resume, so those values
 * refresh while battery and uptime keep their first values. Each view is filled only if its id was
 * found. formatSize and formatStorageSize turn byte counts into text with binary units.
 */
package app.sysinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.location.callerid.callername.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemInfoFragment extends Fragment {
    public TextView technologyView;
    public TextView levelView;
    public TextView temperatureView;
    public ProgressBar batteryProgress;
    public Intent batteryIntent;
    public TextView ramTotalView, ramUsedView, ramFree, sdcardFreeView, sdTotalView, sdFreeView, sdcardTotalView;
    public TextView voltageView;
    public TextView statusView;
    public TextView healthView;
    public TextView uptimeView;
    /**
     * RAM figures, held in bytes once onResume has scaled the kB values of /proc/meminfo, and kept
     * in fields between resumes.
     */
    public long freeMemory = 0;
    public long totalMemory = 0;

    /**
     * Picks the largest binary unit whose quotient is strictly above 1 and prints it with at most
     * two decimals. For example, 4294967296 gives "4 GB", while exactly 1073741824 is not above 1
     * GB and prints as "1024 MB".
     */
    public String formatSize(double size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double megaBytes = size / 1048576.0;
        double gigaBytes = size / 1.073741824E9d;
        double teraBytes = size / 1.099511627776E12d;
        if (teraBytes > 1.0d) {
            return decimalFormat.format(teraBytes) + " TB";
        } else if (gigaBytes > 1.0d) {
            return decimalFormat.format(gigaBytes) + " GB";
        } else if (megaBytes > 1.0d) {
            return decimalFormat.format(megaBytes) + " MB";
        } else {
            return decimalFormat.format(size) + " KB";
        }
    }



    /**
     * Uses the same unit choice and rounding as formatSize, applied to file system sizes:
     * 500000000000 bytes gives "465.66 GB".
     */
    public String formatStorageSize(double size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double megaBytes = size / 1048576.0;
        double gigaBytes = size / 1.073741824E9d;
        double teraBytes = size / 1.099511627776E12d;
        if (teraBytes > 1.0d) {
            return decimalFormat.format(teraBytes) + " TB";
        } else if (gigaBytes > 1.0d) {
            return decimalFormat.format(gigaBytes) + " GB";
        } else if (megaBytes > 1.0d) {
            return decimalFormat.format(megaBytes) + " MB";
        } else {
            return decimalFormat.format(size) + " KB";
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_info_one_caller2, container, false);
        ramTotalView = (TextView) view.findViewById(R.id.ram_size);
        ramUsedView = (TextView) view.findViewById(R.id.ram_used);
        ramFree = (TextView) view.findViewById(R.id.ram_free);
        sdTotalView = (TextView) view.findViewById(R.id.sd_total);
        sdFreeView = (TextView) view.findViewById(R.id.sd_free);
        sdcardFreeView = (TextView) view.findViewById(R.id.sd_used);
        sdcardTotalView = (TextView) view.findViewById(R.id.sdcard_total);
        // Passing a null receiver returns the current sticky battery-changed intent without
        // registering anything, so the battery values are a single snapshot.
        batteryIntent = this.getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        levelView = (TextView) view.findViewById(R.id.batt_level_value);
        statusView = (TextView) view.findViewById(R.id.batt_status_val);
        technologyView = (TextView) view.findViewById(R.id.batt_tech_val);
        voltageView = (TextView) view.findViewById(R.id.batt_voltage_val);
        temperatureView = (TextView) view.findViewById(R.id.batt_temp_val);
        healthView = (TextView) view.findViewById(R.id.batt_health_val);
        batteryProgress = (ProgressBar) view.findViewById(R.id.progressBar);
        uptimeView = (TextView) view.findViewById(R.id.system_up_time);
        if(levelView != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            float percentage = 50.0f;
            // If either extra is missing, the text keeps the 50.0 default and the bar is not
            // touched. Otherwise level 45 of scale 100 shows 45.0, and the bar gets the raw level.
            if (level != -1 && scale != -1) {
                batteryProgress.setProgress(level);
                percentage = level / (float)scale * 100.0f;
            }

            String percent = ""+  percentage;

            levelView.setText(percent);
        }

        if(statusView != null) {

            int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            String status;

            // Unplugged (0) and the -1 default both show "NOT Charging".
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC)
                status = "AC Charging";
            else if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB)
                status = "USB Charging";
            else if (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS)
                status = "WIRELESS Charging";
            else
                status = "NOT Charging";


            statusView.setText(status);
        }




        if(technologyView != null) {
            Bundle bundle = batteryIntent.getExtras();
            String tech = bundle.getString(BatteryManager.EXTRA_TECHNOLOGY);
            technologyView.setText(tech);
        }





        if(voltageView != null) {
            // Shows the raw integer from the intent, or -1 when the extra is absent.
            int n = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            String voltage = "" + n;
            voltageView.setText(voltage);
        }

        if(temperatureView != null) {
            int n = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // The extra is in tenths of a degree, so 312 shows as "31.2 *C", and a missing extra
            // shows "-0.1 *C".
            float temp = ((float) n / 10);
            String temp_print = "" + temp + " *C";
            temperatureView.setText(temp_print);
        }

        if(healthView != null) {
            // Any health value not tested below, such as cold, keeps the "Unknown" text.
            int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            String healthText = "Unknown";

            if (health == BatteryManager.BATTERY_HEALTH_GOOD)
                healthText = "Good";
            else if(health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
                healthText = "Over Heat";
            else if(health == BatteryManager.BATTERY_HEALTH_DEAD)
                healthText = "Dead";
            else if(health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE)
                healthText = "Over Voltage";
            else if(health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE)
                healthText = "Unspecified Failure";

            healthView.setText(healthText);
        }

        //System uptime

        if(uptimeView !=null){
            long uptime_val = SystemClock.elapsedRealtime();
            StringBuilder sb = new StringBuilder();
            // A unit is added only when the remainder is strictly larger than that unit. So
            // 90061000 ms gives "1 days 1 hours 1 min. ", because the last 1000 ms is not above
            // one second. Uptime under one second leaves the text empty.
            if(uptime_val > (24 * 60 * 60 * 1000)){
                sb.append(uptime_val / (24 * 60 * 60 * 1000));
                sb.append(" days ");
                uptime_val = uptime_val % (24 * 60 * 60 * 1000);
            }

            if(uptime_val > (60 * 60 * 1000)){
                sb.append(uptime_val / (60 * 60 * 1000));
                sb.append(" hours ");
                uptime_val = uptime_val % (60 * 60 * 1000);
            }

            if(uptime_val > (60 * 1000)){
                sb.append(uptime_val / (60 * 1000));
                sb.append(" min. ");
                uptime_val = uptime_val % (60 * 1000);
            }

            if(uptime_val > 1000){
                sb.append(uptime_val / 1000);
                sb.append(" sec.");
            }
            uptimeView.setText(sb.toString());
        }

        String statusFile = "/proc/meminfo";
        BufferedReader memReader = null;

        try {
            memReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(statusFile))));
            memReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Matches "Key: number" lines of /proc/meminfo, whose values are in kB.
        Pattern p = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();
            while(load != null){
                Matcher m = p.matcher(load);
                // Lines the pattern does not match are skipped, and only MemTotal and MemFree
                // update the fields.
                if(m.find()){
                    String key = m.group(1);
                    String value = m.group(2);
                    if(key.equalsIgnoreCase("MemTotal"))
                        totalMemory = Long.parseLong(value);
                    else if(key.equalsIgnoreCase("MemFree"))
                        freeMemory = Long.parseLong(value);

                }
                load = reader.readLine();
            }
            reader.close();

            // meminfo reports kB, so both values are scaled to bytes before formatting. For
            // example, MemTotal 3891200 becomes 3984588800 bytes, shown as "3.71 GB".
            totalMemory = totalMemory * 1024;
            freeMemory = freeMemory * 1024;

        } catch (IOException ex) {
            ex.printStackTrace();
        }


        if(ramTotalView != null) {
            ramTotalView.setText(formatSize(totalMemory));
        }

        if(ramTotalView != null) {
            ramFree.setText(formatSize((freeMemory)));
        }

        if(ramUsedView != null) {
            // Used RAM is derived as total minus MemFree.
            ramUsedView.setText(formatSize((totalMemory - (freeMemory))));
        }

        //iNternal Memory


        if(sdTotalView != null) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Both factors are widened to long before multiplying, so large volumes do not
            // overflow int. For example, 30000000 blocks of 4096 bytes is 122880000000 bytes.
            long bytesAvailable = (long) stat.getBlockCount() * (long) stat.getBlockSize();
            sdTotalView.setText(formatStorageSize(bytesAvailable));
        }

        if(sdFreeView != null) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Available blocks count only the free space that apps may use, not every free block.
            long bytesAvailable = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
            sdFreeView.setText(formatStorageSize(bytesAvailable));
        }

        //SDCard Memotry
        if(sdcardFreeView != null) {
            String val = "ERROR";
            // External figures are read only when the state is exactly mounted; read-only or
            // absent storage shows "ERROR".
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                StatFs Stat = new StatFs(Environment
                        .getExternalStorageDirectory().getPath());
                long bytesAvailable_new = (long) Stat.getAvailableBlocks()
                        * (long) Stat.getBlockSize();
                val = formatStorageSize(bytesAvailable_new);
            }


            sdcardFreeView.setText(val);
        }
        if(sdcardTotalView != null) {
            String val = "ERROR";
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                StatFs Stat = new StatFs(Environment
                        .getExternalStorageDirectory().getPath());
                long bytesAvailable_new = (long) Stat.getBlockCount()
                        * (long) Stat.getBlockSize();
                val = formatStorageSize(bytesAvailable_new);
            }


            sdcardTotalView.setText(val);
        }




    }
}
