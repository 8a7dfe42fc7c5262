/*
 * Chat channels, each with the prefix the chat screen puts in front of outgoing messages and a
 * translation key for its tab label; an empty prefix means nothing is added.
 */
package by.milador.chat.common.enums;

import lombok.Getter;

import net.minecraft.network.chat.Component;

@Getter
public enum VoidChatType {
    /**
     * The component mixin matches constant names against a message's style insertion, so renaming
     * a constant changes filtering; ADMIN being last keeps tab indices aligned when it is hidden.
     */
    COMMON("", "voidchat.type.common"),
    LOCAL("", "voidchat.type.local"),
    GLOBAL("!", "voidchat.type.global"),
    TRADE("$", "voidchat.type.trade"),
    SERVER("", "voidchat.type.server"),
    ADMIN("@", "voidchat.type.admin");

    private final String prefix;
    private final String translationKey;

    VoidChatType(String prefix, String translationKey) {
        this.prefix = prefix;
        this.translationKey = translationKey;
    }

    public Component getDisplayName() {
        return Component.m_237115_(translationKey);
    }
}
