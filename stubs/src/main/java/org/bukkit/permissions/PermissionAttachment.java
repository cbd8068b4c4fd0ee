// Stand-in for Bukkit's PermissionAttachment.
package org.bukkit.permissions;

public class PermissionAttachment {}
