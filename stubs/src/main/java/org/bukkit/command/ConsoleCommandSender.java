// Stand-in for Bukkit's ConsoleCommandSender: prints and keeps what it is told.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    public final java.util.List<String> messages = new java.util.ArrayList<>();
    public void sendMessage(String message) { System.out.println("[console] " + message); messages.add(message); }
}
