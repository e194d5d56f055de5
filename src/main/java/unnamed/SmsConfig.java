package unnamed;

/**
 * One SMS for SmsSender: "code message" goes to sms://address. status is -1 until the sender has
 * run, then 0 when the message was sent and 1 when sending failed.
 */
final class SmsConfig {
    String address;
    String code;
    String message;
    int status = -1;
}
