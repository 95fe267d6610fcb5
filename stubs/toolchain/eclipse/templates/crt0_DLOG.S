/* Stand-in for the FT90x toolchain start-up code template eclipse/templates/crt0_DLOG.S. */
