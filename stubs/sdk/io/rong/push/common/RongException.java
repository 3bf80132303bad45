// Stand-in for the RongCloud push SDK's exception.
package io.rong.push.common;

public class RongException extends Exception {

    public RongException(String message) {
        super(message);
    }
}
