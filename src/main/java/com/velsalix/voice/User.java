/*
 * Static connection settings shared process-wide: an IP string, a security string and a device
 * address defaulting to 1.
 */
package com.velsalix.voice;

public class User {
	public static String IpAddr = null;
	public static String Secrurity = null;
	public static int DeviceAddr = 1;
}
