package com.umeng.fb;

/**
 * Stand-in for the feedback service: how a developer's reply is announced.
 */
public enum NotificationType {
    AlertDialog
}
