/*
 * Holds a font name and a float weight. The constructor passes both through the setters, and
 * neither value is checked, so a null name or any weight is kept.
 */
package com.aspose.email;

class FontSetting
{
    private String name;
    public String getName() {
        return name;
    }
    public void setName(String value) {
        name = value;
    }
    
    private float weight;
    public float getWeight() {
        return weight;
    }
    public void setWeight(float value) {
        weight = value;
    }
    public FontSetting(String name, float weight) {
        setName(name);
        setWeight(weight);
    }
}
