/*
 * STAND-IN for the handset's SMS, found before the emulator's "sms" connection on the classpath
 * (the emulator's opens to null). A MessageConnection for text messages that prints the number and
 * text of each message sent instead of sending it.
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

    private String address;

    public javax.microedition.io.Connection open(String name) {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String messageAddress) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        Text text = new Text();
        text.setAddress(messageAddress);
        return text;
    }

    public int numberOfSegments(Message message) {
        // Always one segment in this stub, unlike a real connection, which counts the segments a
        // message needs.
        return 1;
    }

    public Message receive() {
        // Throws instead of waiting for an incoming message, as MessageConnection.receive does.
        throw new UnsupportedOperationException("receiving messages");
    }

    public void send(Message message) {
        String number = message.getAddress().substring(message.getAddress().indexOf("://") + 3);
        System.out.println("SMS to " + number + ": " + ((TextMessage) message).getPayloadText());
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    static class Text implements TextMessage {

        private String address, payload;
        private Date timestamp = new Date();

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String payload) {
            this.payload = payload;
        }
    }
}
