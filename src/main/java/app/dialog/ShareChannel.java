/*
 * Four constants, whose order gives them the ordinals 0 to 3.
 */
package app.dialog;

/**
 * Where a share goes: QQ, QQ zone, WeChat moments (PYQ) or a WeChat chat.
 */
public enum ShareChannel {
    CHANNEL_QQ,
    CHANNEL_ZONE,
    CHANNEL_PYQ,
    CHANNEL_WX
}
