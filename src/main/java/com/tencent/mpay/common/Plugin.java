package com.tencent.mpay.common;

/**
 * An installed payment plugin (PluginManager keeps a field of this type).
 */
public class Plugin {
}
