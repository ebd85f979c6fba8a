package com.jaldenia.batterysaverpluspro;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core folders cpu0, cpu1, ... of /sys/devices/system/cpu/, so their count is the
 * number of cores. Other entries there, such as cpufreq or cpuidle, are left out.
 */
class CpuDirFilter implements FileFilter {

    CpuDirFilter() {
    }

    CpuDirFilter(DetailsActivity activity) {
    }

    @Override
    public boolean accept(File pathname) {
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }
}
