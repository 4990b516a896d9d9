/*
 * Stand-in for the in-app chat library's message model, which is not served here: one chat
 * message that reached the window.
 */
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
