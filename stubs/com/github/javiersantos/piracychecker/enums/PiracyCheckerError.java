/* Stand-in for PiracyChecker (com.github.javiersantos:piracychecker, not served here): its error kinds. */
package com.github.javiersantos.piracychecker.enums;

/** Why a licence check refused. */
public enum PiracyCheckerError {
    NOT_LICENSED
}
