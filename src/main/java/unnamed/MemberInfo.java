/*
 * Three share channels, each matched to one entry that ShareItemsProvider builds.
 */
package unnamed;

/**
 * The ways a home can be shared with a new member.
 */
public enum MemberInfo {
    TYPE_APP, TYPE_SMS, TYPE_EMAIL
}
