// Stand-in for the GDT ad SDK's error of a failed ad (com.qq.e.comm.util.AdError).
package com.qq.e.comm.util;

public class AdError {
}
