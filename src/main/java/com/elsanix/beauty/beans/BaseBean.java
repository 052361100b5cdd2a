package com.elsanix.beauty.beans;

import com.my.chat.beans.BaseChatBean;

/**
 * Envelope of every server answer: the success flag, the server's message and data, the JSON
 * text that callers parse into their own beans. The same envelope as the chat module's.
 */
public class BaseBean extends BaseChatBean {
}
