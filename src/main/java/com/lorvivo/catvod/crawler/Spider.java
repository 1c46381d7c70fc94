package com.lorvivo.catvod.crawler;

/**
 * Base of a source spider (the spider API SpiderNull extends). Nothing in the app calls a spider
 * member, so it declares none.
 */
public class Spider {
}
