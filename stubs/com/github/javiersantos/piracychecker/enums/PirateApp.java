/* Stand-in for PiracyChecker (com.github.javiersantos:piracychecker, not served here): a detected piracy app. */
package com.github.javiersantos.piracychecker.enums;

/** A piracy app found on the device (the stand-in never finds one). */
public class PirateApp {
}
