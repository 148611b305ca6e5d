/*
 * Reads, adds to, rounds and sets a year-like value on millisecond instants by delegating to the
 * chronology. For value, add, set, floor and leap checks, kind 0 works on the week-based year and
 * the other kinds on the calendar year. Both share the range -292275054 to 292278993 and a unit of
 * 31556952000 ms, which is 365.2425 days. add and addLong go through set, and remainder goes
 * through roundFloor.
 */
package unnamed;

// Year field (kind 1) or week-based year field (any other kind) of a chronology.
public final class WeekyearField extends PreciseField {
  public final Chronology chronology;
  public final int kind;

  public WeekyearField(Chronology paramChronology, int paramInt) {
    // The field type is YEAR for kind 1 and WEEKYEAR for every other kind.
    super((paramInt == 1) ? DateTimeFieldType.YEAR : DateTimeFieldType.WEEKYEAR, 31556952000L);
    this.kind = paramInt;
    this.chronology = paramChronology;
  }
  
  @Override
  public final long add(int paramInt, long paramLong) {
    switch (this.kind) {
      default:
        // Adding zero returns the instant unchanged. Otherwise the new calendar year is written
        // through set, for example year 2020 plus 3 gives set(2023, instant).
        if (paramInt != 0) {
          int i = this.chronology.getYear(paramLong);
          int j = i + paramInt;
          // overflow: both operands share a sign that the sum does not
          if ((i ^ j) < 0 && (i ^ paramInt) >= 0)
            throw new ArithmeticException(ErrorMessages.format(i, paramInt, "The calculation caused an overflow: ", " + ")); 
          paramLong = set(j, paramLong);
        } 
        return paramLong;
      case 0:
        break;
    } 
    // The weekyear path has no overflow check of its own; it passes the sum straight to set.
    if (paramInt != 0)
      paramLong = set(this.chronology.getWeekyear(paramLong) + paramInt, paramLong); 
    return paramLong;
  }
  
  @Override
  public final long addLong(long paramLong1, long paramLong2) {
    switch (this.kind) {
      case 0:
      default:
        // The long amount is narrowed to int, then handled by add. Both branches do the same.
        return add(FieldUtils.safeToInt(paramLong2), paramLong1);
      case 1:
        break;
    } 
    return add(FieldUtils.safeToInt(paramLong2), paramLong1);
  }
  
  @Override
  public final int getMaximumValue() {
    // Every kind reports the same maximum.
    switch (this.kind) {
      case 0:
      default:
        return 292278993;
      case 1:
        break;
    } 
    return 292278993;
  }
  
  @Override
  public final int getMinimumValue() {
    // Every kind reports the same minimum.
    switch (this.kind) {
      case 0:
      default:
        return -292275054;
      case 1:
        break;
    } 
    return -292275054;
  }
  
  @Override
  public final DurationField getLeapDurationField() {
    // A long weekyear gains a whole week, while a leap calendar year gains a day.
    switch (this.kind) {
      case 0:
        return this.chronology.weeksDuration;
      default:
        return this.chronology.daysDuration;
    } 
  }
  
  @Override
  public final DurationField getRangeDurationField() {
    // No range field is given for either kind.
    switch (this.kind) {
      case 0:
        return null;
      default:
        return null;
    } 
  }
  
  @Override
  public final int getValue(long paramLong) {
    switch (this.kind) {
      case 0:
        return this.chronology.getWeekyear(paramLong);
      default:
        return this.chronology.getYear(paramLong);
    } 
  }
  
  @Override
  public final boolean isLeap(long paramLong) {
    // A weekyear is long when it has more than 52 weeks, that is 53.
    switch (this.kind) {
      case 0: {
        BasicChronology basicChronology = this.chronology;
        return (basicChronology.getWeeksInYear(basicChronology.getWeekyear(paramLong)) > 52);
      }
      default: {
        Chronology chronology = this.chronology;
        return chronology.isLeapYear(chronology.getYear(paramLong));
      }
    } 
  }
  
  @Override
  public long roundCeiling(long paramLong) {
    // Only kind 1 uses its own ceiling: an instant already at a year start stays there, and any
    // later instant moves to the start of the next year. Every other kind uses the superclass
    // rounding.
    switch(this.kind) {
      default:
        return super.roundCeiling(paramLong);
      case 1:
        break;
    } 
    BasicChronology basicChronology = this.chronology;
    int i = basicChronology.getYear(paramLong);
    return (paramLong == basicChronology.getYearStart(i)) ? paramLong : basicChronology.getYearStart(i + 1);
  }
  
  @Override
  public final long remainder(long paramLong) {
    switch (this.kind) {
      case 0:
      default:
        // The result is the milliseconds elapsed since the start of the current year or weekyear.
        return paramLong - roundFloor(paramLong);
      case 1:
        break;
    } 
    return paramLong - roundFloor(paramLong);
  }
  
  @Override
  public final long roundFloor(long paramLong) {
    switch (this.kind) {
      // Non-zero kinds floor to the start of the calendar year.
      default: {
        BasicChronology basicChronology = this.chronology;
        return basicChronology.getYearStart(basicChronology.getYear(paramLong));
      }
      case 0:
        break;
    } 
    Chronology chronology = this.chronology;
    paramLong = chronology.weekOfWeekyearField.roundFloor(paramLong);
    int i = chronology.getWeekOfWeekyear(chronology.getYear(paramLong), paramLong);
    // After flooring to the start of the week, the code steps back one 7-day week (604800000 ms)
    // per week past the first. For example, week 3 goes back 2 weeks to the start of week 1.
    return (i > 1) ? (paramLong - (i - 1) * 604800000L) : paramLong;
  }
  
  @Override
  public final long set(int paramInt, long paramLong) {
    switch (this.kind) {
      case 0:
        break;
      default: {
        BasicGJChronology basicGJChronology = this.chronology;
        // The value is bounds-checked, then the chronology moves the instant to that calendar
        // year.
        FieldUtils.verifyValueBounds(this, paramInt, -292275054, 292278993);
        return basicGJChronology.setYear(paramInt, paramLong);
      }
    } 
    int i = Math.abs(paramInt);
    Chronology chronology = this.chronology;
    FieldUtils.verifyValueBounds(this, i, -292275054, 292278993);
    int j = chronology.getWeekyear(paramLong);
    // When the weekyear already matches, the instant is returned unchanged.
    if (j != paramInt) {
      // keep the day of the week and the week of the weekyear, limited to the weeks both years have
      int k = BasicChronology.getDayOfWeek(paramLong);
      int m = chronology.getWeeksInYear(j);
      int n = chronology.getWeeksInYear(paramInt);
      if (n < m)
        m = n; 
      int weekOfWeekyear = chronology.getWeekOfWeekyear(chronology.getYear(paramLong), paramLong);
      if (weekOfWeekyear <= m)
        m = weekOfWeekyear; 
      // Changing the calendar year can land the instant in a neighbouring weekyear, so it is
      // nudged by one week toward the target.
      long l = chronology.setYear(paramInt, paramLong);
      int weekyear = chronology.getWeekyear(l);
      if (weekyear < paramInt) {
        l += 604800000L;
      } else if (weekyear > paramInt) {
        l -= 604800000L;
      } 
      // The instant then moves by whole weeks to week m, and its original day of the week is
      // restored. For example, a day in week 53 set to a weekyear of 52 weeks lands in week 52.
      long l1 = (m - chronology.getWeekOfWeekyear(chronology.getYear(l), l)) * 604800000L + l;
      paramLong = chronology.dayOfWeekField.set(k, l1);
    } 
    return paramLong;
  }
}
