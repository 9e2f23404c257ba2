/*
 * Prints the current time in milliseconds since the epoch to standard output.
 */
package com.zaldavan.javax.log.test;

public class Time {
	public static void main(String[] args) {
		System.out.println(System.currentTimeMillis());
	}
}
