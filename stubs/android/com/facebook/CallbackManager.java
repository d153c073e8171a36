package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Stand-in for the Facebook SDK's callback manager (the Facebook sign-in service is not rebuilt
 * here). Views register a result handler under their request code; activity results are handed
 * to the handler registered for their code.
 */
public interface CallbackManager {

    /**
     * @return true when a handler was registered for the request code and took the result
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** A handler for the results of one request code. */
    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    class Factory {

        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** Keeps one handler per request code. */
    final class Impl implements CallbackManager {

        private final SparseArray<ResultHandler> mHandlers = new SparseArray<ResultHandler>();

        public void registerHandler(int requestCode, ResultHandler handler) {
            mHandlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = mHandlers.get(requestCode);
            if (handler == null) {
                return false;
            }
            handler.onActivityResult(resultCode, data);
            return true;
        }
    }
}
