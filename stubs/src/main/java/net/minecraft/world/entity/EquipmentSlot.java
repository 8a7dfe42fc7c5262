// Stand-in for the equipment slots (host code the mods run in; not the real thing).
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
