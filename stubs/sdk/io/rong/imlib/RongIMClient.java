// Stand-in for the RongCloud chat SDK's client types that the app's connect callback uses.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        NOT_INITIALIZED(1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
