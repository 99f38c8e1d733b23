package com.ralviza.coumatdating.ui;

import androidx.core.content.FileProvider;

/**
 * Empty FileProvider subclass, so it behaves exactly as the androidx FileProvider it extends.
 */
public class XFileProvider extends FileProvider {
}
