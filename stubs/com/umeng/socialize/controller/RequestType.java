package com.umeng.socialize.controller;

/**
 * Stand-in for the share service: what a service is asked for.
 */
public enum RequestType {
    SOCIAL, ANALYTICS
}
