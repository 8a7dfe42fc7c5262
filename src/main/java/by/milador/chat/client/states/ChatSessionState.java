/*
 * Static client state shared by the chat mixins: the tab whose messages are shown (COMMON at
 * start) and whether the admin tab is offered.
 */
package by.milador.chat.client.states;

import by.milador.chat.common.enums.VoidChatType;

import lombok.Getter;
import lombok.Setter;

public class ChatSessionState {
    @Setter
    @Getter
    private static VoidChatType selectedChat = VoidChatType.COMMON;
    @Setter
    @Getter
    private static boolean adminChat;
}
