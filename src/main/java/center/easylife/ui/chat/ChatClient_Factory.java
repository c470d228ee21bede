/*
 * Builds ChatClient objects from one SocketIOUtil provider. get() resolves the provider and passes
 * the value to newInstance, which calls the constructor. No instance is kept, so sharing depends
 * on how ChatClient is scoped elsewhere.
 */
package center.easylife.ui.chat;

import center.easylife.utils.SocketIOUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatClient_Factory implements Factory<ChatClient> {
    private final Provider<SocketIOUtil> socketIOUtilProvider;

    public ChatClient_Factory(Provider<SocketIOUtil> socketIOUtilProvider) {
        this.socketIOUtilProvider = socketIOUtilProvider;
    }

    @Override
    public ChatClient get() {
        // Each call resolves the provider again. If it throws, no ChatClient is built.
        return newInstance(socketIOUtilProvider.get());
    }

    public static ChatClient_Factory create(Provider<SocketIOUtil> socketIOUtilProvider) {
        return new ChatClient_Factory(socketIOUtilProvider);
    }

    /**
     * Lets code that already holds a SocketIOUtil build the client without a provider.
     */
    public static ChatClient newInstance(SocketIOUtil socketIOUtil) {
        return new ChatClient(socketIOUtil);
    }
}
