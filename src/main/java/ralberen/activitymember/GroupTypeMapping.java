package ralberen.activitymember;

/**
 * Switch mapping from {@link MembershipType} ordinals to case numbers.
 */
public final class GroupTypeMapping {
	/**
	 * The array is indexed by ordinal. Ordinals not set below map to 0.
	 */
	public static final int[] $EnumSwitchMapping$0 = new int[MembershipType.values().length];

	static {
		// These case numbers are independent of MembershipType's own value field.
		$EnumSwitchMapping$0[MembershipType.Member.ordinal()] = 1;
		$EnumSwitchMapping$0[MembershipType.NonMember.ordinal()] = 2;
	}
}
