/*
 * Wraps Message.obtain, so messages come from Android's shared pool. Fields that are not set keep
 * obtain's defaults; for example, build(5, 2) leaves obj null. The three-argument form builds the
 * int form first and then adds obj.
 */
package unnamed;

import android.os.Message;

/**
 * Builds the handler messages that models post to their presenters.
 */
public class MessageBuilder {

    public static Message build(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }

    public static Message build(int what, int arg1) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        return message;
    }

    public static Message build(int what, int arg1, Object obj) {
        Message message = build(what, arg1);
        message.obj = obj;
        return message;
    }
}
