package com.dalrerio.mixsdk.sdk;

/**
 * One product from a channel's product query. No channel here fills it.
 */
public class ProductQueryResult {
}
