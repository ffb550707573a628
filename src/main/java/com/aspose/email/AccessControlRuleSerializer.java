/*
 * Turns an AccessControlRule into text by nesting blocks through the inherited
 * writeBlockSeparated, with each block's body supplied as an Action callback. serialize starts a
 * fresh accumulator at level 0 and writes the rule entry. That entry writes the rule's kind, its
 * optional id, its optional scope and its role. The scope goes in as a nested block through
 * writeScope, at the level the callback receives.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

/// <summary>
/// Writes access control rules and their scopes as text entries.
/// </summary>
class AccessControlRuleSerializer extends TextWriterBase {

    /**
     * Always passes addToLine as true, unlike the top-level rule entry from serialize, which
     * passes false.
     */
    public void writeScope(StringAccumulator out, int level, String tag, AclScope scope) {
        writeScopeEntry(out, level, true, tag, scope);
    }

    public void writeScopeEntry(StringAccumulator out, int level, boolean addToLine, String name, AclScope scope) {
        // The block header is a formatted string that includes name only when name is non-empty; a
        // null or empty name gets a fixed decoded header instead.
        writeBlockSeparated(out, level, addToLine,
                StringExtensions.isNullOrEmpty(name) ? StringDecoder.decode(new byte[]{}) : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}),
                StringDecoder.decode(new byte[]{}),
                new Action() {
                    public void writeScopeContent(Integer level1) {
                        // A type of 0 counts as no scope type: the type property then gets a
                        // decoded default, and the value property is left out entirely.
                        final boolean hasScopeType = scope.getType() != 0;
                        AccessControlRuleSerializer.this.writeEscapedStringProperty(out, level1.intValue(), false, StringDecoder.decode(new byte[]{}),
                                hasScopeType ? EnumExtensions.toString(AclScopeType.class, scope.getType()) : StringDecoder.decode(new byte[]{}));
                        if (hasScopeType) {
                            AccessControlRuleSerializer.this.writeEscapedStringProperty(out, level1.intValue(), true, StringDecoder.decode(new byte[]{}), scope.getValue());
                        }
                    }

                    @Override
                    public void invoke(Object level1) {
                        // writeBlockSeparated hands the nested level in as an Object, so it must
                        // be an Integer for this cast to succeed.
                        writeScopeContent((Integer) level1);
                    }
                });
    }

    public void writeRuleEntry(StringAccumulator out, int level, boolean addToLine, String name, AccessControlRule rule) {
        writeBlockSeparated(out, level, addToLine,
                StringExtensions.isNullOrEmpty(name) ? StringDecoder.decode(new byte[]{}) : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}),
                StringDecoder.decode(new byte[]{}),
                new Action() {
                    public void writeRuleContent(Integer level1) {
                        AccessControlRuleSerializer.this.writeEscapedStringProperty(out, level1.intValue(), false, StringDecoder.decode(new byte[]{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);
                        // The id is skipped when null or empty, while the kind and role lines are
                        // always written.
                        if (!StringExtensions.isNullOrEmpty(rule.getId())) {
                            AccessControlRuleSerializer.this.writeStringProperty(out, level1.intValue(), StringDecoder.decode(new byte[]{}), rule.getId());
                        }
                        if (rule.getScope() != null) {
                            // The scope becomes its own block at the callback's level, so its
                            // content sits one level deeper again.
                            AccessControlRuleSerializer.this.writeScope(out, level1.intValue(), StringDecoder.decode(new byte[]{}), rule.getScope());
                        }
                        AccessControlRuleSerializer.this.writeStringProperty(out, level1.intValue(), StringDecoder.decode(new byte[]{}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
                    }

                    @Override
                    public void invoke(Object level1) {
                        writeRuleContent((Integer) level1);
                    }
                });
    }

    public String serialize(AccessControlRule rule) {
        final StringAccumulator out = new StringAccumulator();
        // Level 0, no line merge and a null name give the outermost block the unnamed header.
        writeRuleEntry(out, 0, false, null, rule);
        return out.toString();
    }
}
