/*
 * Stand-in for com.smarteist autoimageslider (served by no reachable registry): the page
 * transformations the app names. Pages simply slide.
 */
package com.smarteist.autoimageslider;

/**
 * The library has many transformations; this stub has one.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
