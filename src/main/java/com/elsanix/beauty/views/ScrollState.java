package com.elsanix.beauty.views;

/**
 * Which way a touch scrolled a view: not at all, up (content moved up) or down.
 */
public enum ScrollState {
	STOP, UP, DOWN
}
