/*
 * Loads a home's members, updates its settings and removes a member, each keyed by home id.
 */
package com.tuya.smart.family.model;

public interface IFamilySettingModel {
    /**
     * Loads the home's members; the result goes to the handler as what 2 with a MemberBean list.
     */
    void loadMembers(long homeId);

    void updateSettings(long homeId);

    void removeMember(long homeId);
}
