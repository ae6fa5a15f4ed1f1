/*
 * System facts read from the kernel: the id of the current boot ("" where it cannot be read).
 */
package framework.support.common.system;

import java.io.BufferedReader;
import java.io.FileReader;

public class SystemInfo {
    public static String getBootId() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String id = reader.readLine();
            return id == null ? "" : id.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
