// Stand-in for one entity's value of an attribute (host code the mods run in; not the real thing).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;

    public AttributeInstance(Attribute attribute) { base = attribute.defaultValue; }

    public void m_22100_(double value) { base = value; }

    public double getValue() { return base; }
}
