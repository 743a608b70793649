package com.zenridor;

// network states recorded by NetworkAction
public class NetworkStatusCons {
	/**
	 * Values kept by NetworkAction and returned by its getStatus.
	 */
	public static final int OFFLINE = 0;
	public static final int ONLINE = 1;
}
