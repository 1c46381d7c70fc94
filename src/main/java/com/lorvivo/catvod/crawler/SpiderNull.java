/*
 * Subclass of Spider that declares no members of its own.
 */
package com.lorvivo.catvod.crawler;

public class SpiderNull extends Spider {
}
