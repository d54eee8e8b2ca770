package com.stone.myapplication.interfaces;

/**
 * Empty base type, currently used by LocationPost.
 */
public class ModelBase {
}
