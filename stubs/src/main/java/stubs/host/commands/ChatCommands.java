// Stand-in game console (host code; not the real thing): the commands that stand for what a player does for voidchat.
package stubs.host.commands;

public final class ChatCommands {
    private ChatCommands() { }

    /** Adds this area's commands through Game.command. */
    public static void register() {
    }
}
