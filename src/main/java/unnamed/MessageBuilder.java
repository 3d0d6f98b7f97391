package unnamed;

import android.os.Message;

public class MessageBuilder {

    public static Message build(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        return message;
    }
}
