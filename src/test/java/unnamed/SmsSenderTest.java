package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsSenderTest {

    @BeforeClass
    public static void boot() throws Exception {
        Phone.boot();
    }

    /**
     * The fields are static, so get and set take null as the instance.
     */
    private static Field field(String name) throws Exception {
        Field f = org.microemu.cldc.sms.Connection.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static SmsConfig send() throws InterruptedException {
        SmsConfig config = new SmsConfig();
        config.address = "+4912345";
        config.code = "PAY7";
        config.message = "unlock";
        Thread t = new Thread(new SmsSender(config));
        t.start();
        // join waits at most 5 s; status is read afterwards whether or not the thread has
        // finished.
        t.join(5000);
        return config;
    }

    @Test
    public void unpaidChannelFails() throws Exception {
        assertEquals(1, send().status);
        assertNull(field("sentText").get(null));
    }

    @Test
    public void paidChannelSendsCodeAndMessageToAddress() throws Exception {
        // paid and the recorded fields are static and outlive this test, so finally resets them;
        // unpaidChannelFails expects sentText to be null.
        field("paid").setBoolean(null, true);
        try {
            assertEquals(0, send().status);
            assertEquals("+4912345", field("sentAddress").get(null));
            // The code and the message are joined by a single space.
            assertEquals("PAY7 unlock", field("sentText").get(null));
        } finally {
            field("paid").setBoolean(null, false);
            field("sentAddress").set(null, null);
            field("sentText").set(null, null);
        }
    }
}
