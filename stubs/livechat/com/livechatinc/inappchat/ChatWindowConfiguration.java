/*
 * Stand-in for the in-app chat library's window configuration, which is not served here: it holds
 * the chat account's licence number.
 */
package com.livechatinc.inappchat;

public class ChatWindowConfiguration {

    final String licenceNumber;

    public ChatWindowConfiguration(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }
}
