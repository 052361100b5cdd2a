package com.my.chat.enums;

/**
 * The role the chat account belongs to: boss or talent.
 */
public enum MyChatUserType {
	BOOS, DAREN
}
